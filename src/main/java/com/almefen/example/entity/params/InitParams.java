/*
 * Acts as a write-only request model: the constructor sets every field, and only the JSON
 * serializer reads them.
 */
package com.almefen.example.entity.params;

/**
 * Body of /api/device/init: the app and device details, sent as JSON by Gson.
 */
public class InitParams {
    private int app_id;
    private String channel;
    private String device_id;
    private String imei;
    private String imsi;
    private String sim_serial;
    private String mac;
    private String model;
    private String screen;
    private String brand;
    private String manufacturer;
    private String package_name;
    private String os_version;

    /**
     * All thirteen values go in field order. By default Gson leaves null fields out of the JSON,
     * so a null value is omitted rather than sent as null.
     */
    public InitParams(int app_id, String channel, String device_id, String imei, String imsi,
                      String sim_serial, String mac, String model, String screen, String brand,
                      String manufacturer, String package_name, String os_version) {
        this.app_id = app_id;
        this.channel = channel;
        this.device_id = device_id;
        this.imei = imei;
        this.imsi = imsi;
        this.sim_serial = sim_serial;
        this.mac = mac;
        this.model = model;
        this.screen = screen;
        this.brand = brand;
        this.manufacturer = manufacturer;
        this.package_name = package_name;
        this.os_version = os_version;
    }
}
