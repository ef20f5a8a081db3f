/*
 * Stand-in for ActiveAndroid's Model (no registry serves ActiveAndroid): the base class of a
 * table's rows. The app calls none of its members, so it holds none.
 */
package com.activeandroid;

public abstract class Model {
}
