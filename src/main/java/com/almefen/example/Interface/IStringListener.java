/*
 * Callback interface whose single method receives a string name when a type item is clicked.
 */
package com.almefen.example.Interface;

public interface IStringListener {
	void onTypeClick(String name);
}
