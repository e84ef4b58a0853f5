/*
 * Pairs a name with the Int imgId, with equality and copy generated from both.
 */
package com.velteria.yqingliz.home

data class HomeBean(val name: String, val imgId: Int)
