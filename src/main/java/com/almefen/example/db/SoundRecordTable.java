/*
 * Row model for a recording entry with an auto-increment id, path, name and a long time value,
 * mapped by SoundRecordTable_Table.
 */
package com.almefen.example.db;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;

/**
 * 录音表
 */
@Table(database = AppDataBase.class)
public class SoundRecordTable extends BaseDB{

    @PrimaryKey(autoincrement = true)
    public long id;
    @Column
    public String path;
    @Column
    public String name;
    @Column
    public long time;



}
