/*
 * Stores one distance as two strings, m and km, set independently, so nothing keeps them
 * consistent with each other.
 */
package com.synono.android.model;

    public class distance{
        private String m;
        private String km;

        public String getM() {
            return m;
        }
        public String getKm() {
            return km;
        }

        public void setM(String m) {
            this.m = m;
        }
        public void setKm(String km) {
            this.km = km;
        }
    }
