// Stand-in for DBFlow 4 (not served): holds the context, the open databases and each model's _Table adapter.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * Adapters are found here by reflection on the X_Table class. DBFlow instead registers them from
 * its generated database holder at init and creates tables when the database opens.
 */
public final class FlowManager {
    private static Context context;
    private static final Map<Class<?>, DatabaseDefinition> databases = new HashMap<>();
    private static final Map<Class<?>, ModelAdapter<?>> adapters = new HashMap<>();

    /**
     * A second call (a new Application) closes what the previous one opened.
     */
    public static synchronized void init(Context context) {
        for (DatabaseDefinition database : databases.values()) {
            database.close();
        }
        databases.clear();
        adapters.clear();
        FlowManager.context = context.getApplicationContext();
    }

    /** The model's X_Table adapter, built (and its table created) on first use. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        ModelAdapter<T> adapter = (ModelAdapter<T>) adapters.get(modelClass);
        if (adapter == null) {
            Class<?> databaseClass = modelClass.getAnnotation(Table.class).database();
            DatabaseDefinition database = databases.get(databaseClass);
            if (database == null) {
                database = new DatabaseDefinition(context, databaseClass);
                databases.put(databaseClass, database);
            }
            try {
                adapter = (ModelAdapter<T>) Class.forName(modelClass.getName() + "_Table")
                        .getConstructor(DatabaseDefinition.class).newInstance(database);
            } catch (ReflectiveOperationException e) {
                // DBFlow reports an unregistered model with InvalidDBConfiguration instead.
                throw new IllegalArgumentException("No table adapter for " + modelClass, e);
            }
            database.getWritableDatabase().execSQL(adapter.getCreationQuery());
            adapters.put(modelClass, adapter);
        }
        return adapter;
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getModelAdapter(table).getDatabaseDefinition().getWritableDatabase();
    }
}
