/*
 * Row model for stored search words: an auto-increment id and the word text, mapped by
 * SearchHistoryTable_Table.
 */
package com.almefen.example.db;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;

/**
 * 搜索历史记录表
 */
@Table(database = AppDataBase.class)
public class SearchHistoryTable extends BaseDB {

    @PrimaryKey(autoincrement = true)
    public long id;
    @Column
    public String word;

}
