/*
 * Maps SoundRecordTable objects to their SQLite table for DBFlow by naming the four columns as
 * Property constants, holding fixed SQL text, and binding model fields to placeholders or reading
 * them back from a cursor. Each bind method's positions must match its paired query, so changing a
 * column means editing the queries, bind methods, loadFromCursor and ALL_COLUMN_PROPERTIES
 * together. SQLite assigns id on insert, and updateAutoIncrement writes it back into the model.
 */
package com.almefen.example.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class SoundRecordTable_Table extends ModelAdapter<SoundRecordTable> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<>(SoundRecordTable.class, "id");

  public static final Property<String> path = new Property<>(SoundRecordTable.class, "path");

  public static final Property<String> name = new Property<>(SoundRecordTable.class, "name");

  public static final Property<Long> time = new Property<>(SoundRecordTable.class, "time");

  /**
   * Same order as the table columns, id first; getAllColumnProperties hands out this one array.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,path,name,time};

  public SoundRecordTable_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SoundRecordTable> getModelClass() {
    return SoundRecordTable.class;
  }

  @Override
  public final SoundRecordTable newInstance() {
    return new SoundRecordTable();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Wraps a bare name in backticks, so "time" and "`time`" both reach the same case; any other
    // name throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`path`": {
        return path;
      }
      case "`name`": {
        return name;
      }
      case "`time`": {
        return time;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(SoundRecordTable model, Number id) {
    // Receives the row id SQLite assigned on insert; longValue narrows whatever Number type
    // arrives.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(SoundRecordTable model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<SoundRecordTable> createSingleModelSaver() {
    // Works with getInsertStatementQuery, which leaves id out for the database to pick, and
    // updateAutoIncrement, which stores it back.
    return new AutoIncrementModelSaver<SoundRecordTable>();
  }

  @Override
  public final String getTableName() {
    return "`SoundRecordTable`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SoundRecordTable model) {
    // Each conditional yields the field itself; null path or name is stored as SQL NULL.
    values.put("`path`", model.path != null ? model.path : null);
    values.put("`name`", model.name != null ? model.name : null);
    // Time is a primitive long, so it is always written as a number, 0 if never set.
    values.put("`time`", model.time);
  }

  @Override
  public final void bindToContentValues(ContentValues values, SoundRecordTable model) {
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SoundRecordTable model,
      int start) {
    // Offsets from start: with start 0, path, name and time fill 1, 2 and 3 of
    // getInsertStatementQuery; with start 1, from bindToStatement, they fill 2, 3 and 4 after the
    // id.
    statement.bindStringOrNull(start + 1, model.path != null ? model.path : null);
    statement.bindStringOrNull(start + 2, model.name != null ? model.name : null);
    statement.bindLong(start + 3, model.time);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, SoundRecordTable model) {
    // Id at 1, then the insert fields at 2 to 4, matching the four placeholders of
    // getCompiledStatementQuery.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SoundRecordTable model) {
    // Five placeholders: SET id, path, name, time at 1 to 4, WHERE id at 5; binding the same id
    // twice keeps the key unchanged.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.path != null ? model.path : null);
    statement.bindStringOrNull(3, model.name != null ? model.name : null);
    statement.bindLong(4, model.time);
    statement.bindLong(5, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SoundRecordTable model) {
    // Sole placeholder of getDeleteStatementQuery, so only the row with this id is removed.
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SoundRecordTable model) {
    // Reads by column name; a NULL value gives 0 for id and time and null for path and name.
    model.id = cursor.getLongOrDefault("id");
    model.path = cursor.getStringOrDefault("path");
    model.name = cursor.getStringOrDefault("name");
    model.time = cursor.getLongOrDefault("time");
  }

  @Override
  public final boolean exists(SoundRecordTable model, DatabaseWrapper wrapper) {
    // An id of 0 or less, as in an unsaved model, counts as absent without querying; otherwise a
    // count query on getPrimaryConditionClause decides.
    return model.id > 0&& SQLite.selectCountOf()
    .from(SoundRecordTable.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SoundRecordTable model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Id is the only key column, so it alone identifies the row.
    clause.and(id.eq(model.id));
    return clause;
  }

  /**
   * For a given <b>table</b>, creates the INSERT statement including all columns.
   * @return The compiledStatement query
   */
  @Override
  public final String getCompiledStatementQuery() {
    // Unlike getInsertStatementQuery this lists id too, filled by bindToStatement.
    return "INSERT INTO `SoundRecordTable`(`id`,`path`,`name`,`time`) VALUES (?,?,?,?)";
  }

  /**
   * Returns the creation statement for the object.
   *
   * <p></p>
   * For a given <b>table</b>, creates the appropriate CREATE TABLE statement.
   * @return The creation query
   */
  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT stops SQLite reusing ids of deleted rows; no column besides id has a
    // constraint, so nulls and duplicate paths are accepted.
    return "CREATE TABLE IF NOT EXISTS `SoundRecordTable`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `path` TEXT, `name` TEXT, `time` INTEGER)";
  }

  /**
   * For a given <b>table</b>, creates the DELETE statement query
   * @return The deletion query
   */
  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SoundRecordTable` WHERE `id`=?";
  }

  /**
   * Returns the insert query statement for the object.
   *
   * <p></p>
   * Creates the INSERT statement for the object.
   * @return The insertion query
   */
  @Override
  public final String getInsertStatementQuery() {
    // Omits id so SQLite assigns it; filled by bindToInsertStatement with start 0.
    return "INSERT INTO `SoundRecordTable`(`path`,`name`,`time`) VALUES (?,?,?)";
  }

  /**
   * For a given <b>table</b>, creates the appropriate update statement query.
   * @return The update query
   */
  @Override
  public final String getUpdateStatementQuery() {
    // Id appears in SET and WHERE, matching the five binds of bindToUpdateStatement.
    return "UPDATE `SoundRecordTable` SET `id`=?,`path`=?,`name`=?,`time`=? WHERE `id`=?";
  }
}
