/*
 * Wraps the Subject that the behavior pushes outgoing game events into.
 */
package me.tango.games.roulette.contract

import io.reactivex.subjects.Subject

class GameOutput(val outputChannel: Subject<OutputEvent>)
