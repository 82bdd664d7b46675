/*
 * The states of a position list load: loading, success with officers, or error.
 */
package state

import cards.longevity.data.model.Officer

sealed class PositionState

object PositionLoading : PositionState()

class PositionSuccess(@JvmField val items: List<Officer>) : PositionState()

class PositionError(@JvmField val cause: Throwable) : PositionState()
