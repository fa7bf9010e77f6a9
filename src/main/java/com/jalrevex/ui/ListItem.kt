/*
 * Describes a list row that supplies its own layout, identity and binding variable.
 */
package com.jalrevex.ui

interface ListItem {
    fun getLayoutId(): Int
    fun getItemId(): Any
    fun getBindingVariableId(): Int
}
