/*
 * Adds DBFlow helpers: a batch save run in one transaction, reified from() shortcuts for Delete
 * and Select, and an infix NOT IN condition with special handling for an empty collection.
 */
package com.bridetro.appcommon.ext

import com.raizlabs.android.dbflow.config.DatabaseDefinition
import com.raizlabs.android.dbflow.sql.language.Condition
import com.raizlabs.android.dbflow.sql.language.Delete
import com.raizlabs.android.dbflow.sql.language.From
import com.raizlabs.android.dbflow.sql.language.SQLCondition
import com.raizlabs.android.dbflow.sql.language.Select
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty
import com.raizlabs.android.dbflow.sql.language.property.IProperty
import com.raizlabs.android.dbflow.structure.Model
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction

inline fun <T: Model> saveAllWithTransaction(db: DatabaseDefinition, models:Collection<T>) {
  // Each model is saved by its own save() call inside the transaction's process callback.
  val processModelTransaction = ProcessModelTransaction.Builder<T>(
          ProcessModelTransaction.ProcessModel<T> { model ->
            model.save()
          }).addAll(models).build()
  // executeSync runs the transaction on the calling thread, so this blocks until all models are
  // processed.
  db.beginTransactionAsync(processModelTransaction).build().executeSync()
}

/**
 * Reified type lets callers write from<Foo>() instead of passing Foo::class.java.
 */
private inline fun <reified TModel:Model> Delete.from(): From<TModel> = from(TModel::class.java)

private inline fun <reified TModel:Model> Select.from(): From<TModel> = from(TModel::class.java)

infix fun <P: IProperty<P>> BaseProperty<P>.notContains(v:Collection<*>): SQLCondition {
  // notIn takes a first value plus varargs, so a collection [1, 2, 3] is split into 1 and (2, 3).
  return when {
    // An empty collection returns TrueCondition rather than building a NOT IN with no values.
    v.isEmpty() -> TrueCondition()
    else -> Condition.column(nameAlias).notIn(v.first(), *v.drop(1).toTypedArray())
  }
}
