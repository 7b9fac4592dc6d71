/*
 * Concrete AppHolder for Robolectric tests whose onEtnaAction does nothing.
 */
package com.dalsaria.lerad.app;

/**
 * Test application, so that AppHolder.getInstance() gives the context the lerad controllers use.
 */
public class TestAppHolder extends AppHolder {
    @Override
    public void onEtnaAction(String action) {
    }
}
