// Placeholder for com.syvevik.storagedone (types only, so the shared base compiles); the stubs
// branch's working stand-in replaces this file.
package com.syvevik.storagedone

interface PrimaryKey { fun primaryKey(): String }

class StorageDoneDatabase(val name: String)
