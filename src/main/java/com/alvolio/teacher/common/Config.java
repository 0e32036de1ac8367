/*
 * Holds three URL strings, each set to "" until assigned.
 */
package com.alvolio.teacher.common;

public class Config {
   public String IndexPageURL="";
   public String CheckUpdataURL = "";
   public String NetErrorPage ="";

}
