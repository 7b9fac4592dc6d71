package com.dalsaria.lerad.c.api;

/**
 * A network the user can pick from a list; WifiEntry adds what is needed to connect to it.
 */
public interface NetworkEntry {
}
