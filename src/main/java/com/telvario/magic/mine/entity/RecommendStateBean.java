/*
 * Carries one boolean flag, false until assigned; no other state.
 */
package com.telvario.magic.mine.entity;

public class RecommendStateBean {

    public boolean personalizedRecommendationsEnabled;
}
