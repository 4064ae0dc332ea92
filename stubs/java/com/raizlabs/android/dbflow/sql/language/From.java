// Stand-in for DBFlow 4 (not served): a SELECT or DELETE on one model's table.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;

public class From<T> {
    private final String action;
    private final Class<T> table;

    From(String action, Class<T> table) {
        this.action = action;
        this.table = table;
    }

    Class<T> getTable() {
        return table;
    }

    boolean isSelect() {
        return action.startsWith("SELECT");
    }

    String getQuery() {
        return action + " FROM " + FlowManager.getModelAdapter(table).getTableName();
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this, conditions);
    }

    public List<T> queryList() {
        return where().queryList();
    }
}
