/*
 * Inherits all behaviour from the support library FileProvider unchanged, adding no members of its
 * own.
 */
package com.almefen.example.utils.widget;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {

}
