/*
 * Maps SearchHistoryTable objects to their SQLite table for DBFlow by naming the two columns as
 * Property constants, holding fixed SQL text, and binding model fields to placeholders or reading
 * them back from a cursor. Each bind method's positions must match its paired query, so changing a
 * column means editing the queries, bind methods, loadFromCursor and ALL_COLUMN_PROPERTIES
 * together.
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

public final class SearchHistoryTable_Table extends ModelAdapter<SearchHistoryTable> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<>(SearchHistoryTable.class, "id");

  public static final Property<String> word = new Property<>(SearchHistoryTable.class, "word");

  /**
   * Same order as the table columns, id first; getAllColumnProperties hands out this one array.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,word};

  public SearchHistoryTable_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SearchHistoryTable> getModelClass() {
    return SearchHistoryTable.class;
  }

  @Override
  public final SearchHistoryTable newInstance() {
    return new SearchHistoryTable();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Wraps a bare name in backticks, so "word" and "`word`" both reach the same case; any other
    // name throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`word`": {
        return word;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(SearchHistoryTable model, Number id) {
    // Receives the row id SQLite assigned on insert; longValue narrows whatever Number type
    // arrives.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(SearchHistoryTable model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<SearchHistoryTable> createSingleModelSaver() {
    // Works with getInsertStatementQuery, which leaves id out for the database to pick, and
    // updateAutoIncrement, which stores it back.
    return new AutoIncrementModelSaver<SearchHistoryTable>();
  }

  @Override
  public final String getTableName() {
    return "`SearchHistoryTable`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SearchHistoryTable model) {
    // The conditional yields model.word either way; a null word is stored as SQL NULL.
    values.put("`word`", model.word != null ? model.word : null);
  }

  @Override
  public final void bindToContentValues(ContentValues values, SearchHistoryTable model) {
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SearchHistoryTable model,
      int start) {
    // Word goes at start + 1: with start 0 it fills the single placeholder of
    // getInsertStatementQuery; with start 1, from bindToStatement, it fills the second placeholder
    // of getCompiledStatementQuery.
    statement.bindStringOrNull(start + 1, model.word != null ? model.word : null);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, SearchHistoryTable model) {
    // Id at 1 and word at 2, matching getCompiledStatementQuery, so an explicit id is inserted
    // too.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SearchHistoryTable model) {
    // SET id at 1, word at 2, WHERE id at 3; binding the same id twice keeps the row's key
    // unchanged.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.word != null ? model.word : null);
    statement.bindLong(3, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SearchHistoryTable model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SearchHistoryTable model) {
    // Reads by column name; a NULL value gives 0 for id and null for word.
    model.id = cursor.getLongOrDefault("id");
    model.word = cursor.getStringOrDefault("word");
  }

  @Override
  public final boolean exists(SearchHistoryTable model, DatabaseWrapper wrapper) {
    // An id of 0 or less, as in an unsaved model, counts as absent without querying; otherwise a
    // count query on getPrimaryConditionClause decides.
    return model.id > 0&& SQLite.selectCountOf()
    .from(SearchHistoryTable.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SearchHistoryTable model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  /**
   * For a given <b>table</b>, creates the INSERT statement including all columns.
   * @return The compiledStatement query
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `SearchHistoryTable`(`id`,`word`) VALUES (?,?)";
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
    // AUTOINCREMENT stops SQLite reusing ids of deleted rows; word has no NOT NULL or UNIQUE rule,
    // so duplicates and nulls are accepted.
    return "CREATE TABLE IF NOT EXISTS `SearchHistoryTable`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `word` TEXT)";
  }

  /**
   * For a given <b>table</b>, creates the DELETE statement query
   * @return The deletion query
   */
  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SearchHistoryTable` WHERE `id`=?";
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
    return "INSERT INTO `SearchHistoryTable`(`word`) VALUES (?)";
  }

  /**
   * For a given <b>table</b>, creates the appropriate update statement query.
   * @return The update query
   */
  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `SearchHistoryTable` SET `id`=?,`word`=? WHERE `id`=?";
  }
}
