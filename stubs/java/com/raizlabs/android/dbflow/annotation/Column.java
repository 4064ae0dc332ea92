// Stand-in for DBFlow 4 (not served): marks a field stored as a column (the _Table adapter maps it).
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
public @interface Column {
}
