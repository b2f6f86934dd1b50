/*
 * Turns the start.script property into word lists, launches the app's main screen unless the
 * script itself begins with start, and then runs the steps in order. Each step's line is echoed,
 * and after the step runs, the notes the Driver collected are printed and cleared.
 */
package com.jc.xyk.start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One run of the app under Robolectric: plays the steps in the system property start.script,
 * one a line (or separated by ";"), printing what print shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Session {

    @Test
    public void play() throws Exception {
        Driver driver = new Driver();
        List<String[]> steps = new ArrayList<>();
        // A missing property gives one empty line, which yields no words and so no steps; since
        // ';' always splits, even inside quotes, a word cannot hold one.
        for (String line : System.getProperty("start.script", "").split("[;\n]")) {
            String[] words = split(line.trim());
            // Lines whose first word starts with "#" are skipped as remarks.
            if (words.length > 0 && !words[0].startsWith("#")) steps.add(words);
        }
        // An empty script still opens the main screen.
        if (steps.isEmpty() || !steps.get(0)[0].equals("start")) driver.launch();
        for (String[] step : steps) {
            System.out.println("> " + String.join(" ", step));
            run(driver, step);
            System.out.print(driver.out);
            // Cleared after each step so every note appears under the step that caused it.
            driver.out.setLength(0);
        }
    }

    static void run(Driver driver, String[] step) throws Exception {
        switch (step[0]) {
            case "start":
                // "start X" alone gives an empty list, which takes the Intent path with no extras.
                driver.start(step[1], Arrays.asList(step).subList(2, step.length));
                break;
            case "tap":
                // The optional third word picks the n-th match; a word that is not a number makes
                // parseInt throw.
                driver.tap(step[1], step.length > 2 ? Integer.parseInt(step[2]) : 1);
                break;
            case "type":
                // {sms:PHONE} is the last code the backend sent to PHONE, as read off the phone.
                String text = step.length > 2 ? step[2] : "";
                java.util.regex.Matcher sms = java.util.regex.Pattern.compile("\\{sms:(\\d+)}").matcher(text);
                // "code {sms:123}" types "code " followed by the sms.123 property; a missing
                // property puts nothing there.
                if (sms.find()) text = sms.replaceAll(System.getProperty("sms." + sms.group(1), ""));
                driver.type(step[1], text);
                break;
            case "link":
                driver.link(step[1]);
                break;
            case "refresh":
                driver.refresh(step[1]);
                break;
            case "up":
                driver.up();
                break;
            case "back":
                driver.back();
                break;
            case "wait":
                driver.waitIdle();
                break;
            case "scroll":
                driver.scroll(step[1]);
                break;
            case "print":
                // Printed straight away and not through out, which holds only the Driver's notes.
                System.out.print(driver.screen());
                break;
            case "shot":
                driver.shot(step[1]);
                System.out.println("saved " + step[1]);
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step[0]
                        + " (steps: start CLASS [key=value... | word...], tap KEY [N], type KEY TEXT, link URL, refresh KEY, up, back, wait, scroll KEY, print, shot FILE)");
        }
    }

    /** Words split at blanks; "double quotes" keep blanks inside a word. */
    static String[] split(String line) {
        List<String> words = new ArrayList<>();
        StringBuilder word = new StringBuilder();
        // any marks that a word has begun, so "" on its own still gives an empty word.
        boolean quoted = false, any = false;
        for (char c : line.toCharArray()) {
            if (c == '"') {
                // Quotes switch quoting on and off and are dropped: a"b c"d gives the single word
                // "ab cd".
                quoted = !quoted;
                any = true;
            } else if (Character.isWhitespace(c) && !quoted) {
                if (any) words.add(word.toString());
                word.setLength(0);
                any = false;
            } else {
                word.append(c);
                any = true;
            }
        }
        // The last word has no blank after it, so it is added here.
        if (any) words.add(word.toString());
        return words.toArray(new String[0]);
    }
}
