// Stand-in for DBFlow 4 (not served): runs a SELECT or DELETE with its AND-joined conditions as parameters.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {
    private final From<T> from;
    private final SQLOperator[] conditions;

    Where(From<T> from, SQLOperator[] conditions) {
        this.from = from;
        this.conditions = conditions;
    }

    public FlowCursor query() {
        return query(FlowManager.getWritableDatabaseForTable(from.getTable()));
    }

    /**
     * A SELECT returns its cursor; a DELETE runs and returns null.
     */
    public FlowCursor query(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        StringBuilder query = new StringBuilder(from.getQuery());
        for (int i = 0; i < conditions.length; i++) {
            query.append(i == 0 ? " WHERE " : " AND ");
            conditions[i].appendConditionToQuery(query, args);
        }
        if (!from.isSelect()) {
            wrapper.execSQL(query.toString(), args.toArray());
            return null;
        }
        // Each value is passed as its String.valueOf text, so rawQuery binds it as a string.
        // DBFlow's own Where writes escaped values into the SQL text and passes no arguments.
        String[] selectionArgs = new String[args.size()];
        for (int i = 0; i < selectionArgs.length; i++) {
            selectionArgs[i] = String.valueOf(args.get(i));
        }
        return wrapper.rawQuery(query.toString(), selectionArgs);
    }

    public List<T> queryList() {
        return load(false);
    }

    public T querySingle() {
        List<T> list = load(true);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * True when the first column of the first row is above 0: for selectCountOf, any row matched.
     */
    public boolean hasData(DatabaseWrapper wrapper) {
        FlowCursor cursor = query(wrapper);
        try {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private List<T> load(boolean single) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.getTable());
        List<T> list = new ArrayList<>();
        FlowCursor cursor = query();
        try {
            while ((!single || list.isEmpty()) && cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
