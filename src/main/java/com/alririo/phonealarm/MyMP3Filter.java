/*
 * Accepts only names ending in lowercase ".mp3"; ".MP3" is rejected.
 */
package com.alririo.phonealarm;

import java.io.File;
import java.io.FilenameFilter;

class MyMP3Filter implements FilenameFilter 
{
  public boolean accept(File dir, String name) 
  {
    return (name.endsWith(".mp3"));
  }
}
