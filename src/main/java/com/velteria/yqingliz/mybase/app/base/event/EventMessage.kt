package com.velteria.yqingliz.mybase.app.base.event

/**
 * Args are kept in the order given and may include nulls.
 */
class EventMessage(val event: String, vararg val args: Any?)
