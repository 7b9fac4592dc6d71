/*
 * Ethernet network controller type; adds no methods to NetworkController.
 */
package com.dalsaria.lerad.c.api;

public interface EthernetController extends NetworkController {
}
