/*
 * Common DBFlow BaseModel parent for both table classes.
 */
package com.almefen.example.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class BaseDB extends BaseModel {
}
