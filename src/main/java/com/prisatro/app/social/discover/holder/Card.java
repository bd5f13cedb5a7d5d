package com.prisatro.app.social.discover.holder;

// Marker interface indicating that this is a card holder.
public interface Card {
}
