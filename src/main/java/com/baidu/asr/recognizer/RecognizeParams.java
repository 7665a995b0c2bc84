/*
 * Plain mutable holder filled from AsrConfig; ttsEnabled is package-private and defaults to false.
 */
package com.baidu.asr.recognizer;

public class RecognizeParams {

    public String appId;
    public String secretKey;
    public boolean partialResult;
    public boolean autoStop;
    public int endTimeout;
    public int soundStart;
    boolean ttsEnabled = false;
}
