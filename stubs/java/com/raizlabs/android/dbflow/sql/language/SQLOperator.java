// Stand-in for DBFlow 4 (not served): a WHERE condition written with ? placeholders.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {

    /**
     * Appends the condition to query and its values, in placeholder order, to args.
     */
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
