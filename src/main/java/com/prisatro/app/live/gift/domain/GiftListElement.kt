/*
 * Sealed base type for the gift list's entry kinds.
 */
package com.prisatro.app.live.gift.domain

sealed class GiftListElement
