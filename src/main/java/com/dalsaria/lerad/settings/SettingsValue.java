/*
 * Empty serializable base type for the settings value classes.
 */
package com.dalsaria.lerad.settings;

import java.io.Serializable;

public class SettingsValue implements Serializable{

}
