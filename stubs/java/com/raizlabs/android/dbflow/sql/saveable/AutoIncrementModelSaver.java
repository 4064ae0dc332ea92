// Stand-in for DBFlow 4 (not served): inserts without the id so the database assigns one, unless the model has one.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class AutoIncrementModelSaver<T> extends ModelSaver<T> {

    @Override
    public long insert(T model, DatabaseWrapper wrapper) {
        Number id = getModelAdapter().getAutoIncrementingId(model);
        if (id == null || id.longValue() <= 0) {
            return super.insert(model, wrapper);
        }
        DatabaseStatement statement = wrapper.compileStatement(getModelAdapter().getCompiledStatementQuery());
        try {
            getModelAdapter().bindToStatement(statement, model);
            return executeInsert(model, statement);
        } finally {
            statement.close();
        }
    }
}
