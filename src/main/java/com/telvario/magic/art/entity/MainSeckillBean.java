/*
 * Holds a class card's image, title, agent name and prices as strings.
 */
package com.telvario.magic.art.entity;

public class MainSeckillBean {

    /**
     * New instances start with these preset values until overwritten.
     */
    public String classImage = "http://oss.media.example/classImg717852786b7d46c0accb199445267b3f.png";
    public String classTitle = "口才启蒙体验课口才启蒙体验课口才启蒙体验课";
    public String agentName = "示例机构";
    public String originalPrice = "599";
    public String discountPrice = "9.9";

    public MainSeckillBean() {
    }
}
