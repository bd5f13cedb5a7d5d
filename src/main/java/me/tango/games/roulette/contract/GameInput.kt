/*
 * Wraps the Observable of incoming game events that is handed to the behavior.
 */
package me.tango.games.roulette.contract

import io.reactivex.Observable

class GameInput(val inputSource: Observable<InputEvent>)
