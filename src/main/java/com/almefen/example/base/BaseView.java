package com.almefen.example.base;

/**
 *  MVP模式的View层接口
 */
public interface BaseView {

    /**
     * @param message 显示数据
     */
    void showLoading(String message);

    /**
     *  显示loading
     */
    void showLoading();

    /**
     * 隐藏loading
     */
    void hideLoading();

    /**
     * toast显示文字
     * @param message
     */
    void showMessage(String message);

}
