// Stand-in for StorageDone's key interfaces (com.syvevik.storagedone, not served): the field(s) whose values make a document id.
package com.syvevik.storagedone

interface PrimaryKey {
    fun primaryKey(): String
}

interface MultiplePrimaryKey {
    fun primaryKeys(): Array<String>
}
