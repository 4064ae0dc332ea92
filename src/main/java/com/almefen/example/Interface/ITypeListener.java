/*
 * Callback interface whose single method receives an int type code when a type item is clicked.
 */
package com.almefen.example.Interface;

public interface ITypeListener {
	void onTypeClick(int type);
}
