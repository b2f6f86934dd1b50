package com.jc.xyk.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend;

/**
 * The start command: starts the stand-in backend, points the app at it and runs the app under
 * Robolectric from its launcher (or the activity a script's first "start" step names), playing
 * the steps given in a file or with -e "step; step". Settings come as -Dname=value.
 */
public class Start {
    public static void main(String[] args) throws Exception {
        String script = "";
        for (int i = 0; i < args.length; i++) {
            if (args[i].startsWith("-D") && args[i].contains("=")) {
                int eq = args[i].indexOf('=');
                System.setProperty(args[i].substring(2, eq), args[i].substring(eq + 1));
            } else if (args[i].equals("-e")) {
                script += args[++i] + "\n";
            } else {
                script += new String(Files.readAllBytes(Paths.get(args[i])), StandardCharsets.UTF_8) + "\n";
            }
        }
        // The backend "sends" SMS codes to its log; remember each phone's last one for {sms:PHONE}.
        PrintStream out = System.out;
        System.setOut(new PrintStream(new java.io.OutputStream() {
            private final java.io.ByteArrayOutputStream line = new java.io.ByteArrayOutputStream();

            @Override
            public void write(int b) {
                out.write(b);
                if (b != '\n') {
                    line.write(b);
                    return;
                }
                Matcher sms = Pattern.compile("SMS to (\\d+): \\D*(\\d+)").matcher(new String(line.toByteArray(), StandardCharsets.UTF_8));
                if (sms.find()) System.setProperty("sms." + sms.group(1), sms.group(2));
                line.reset();
            }
        }, true, "UTF-8"));
        Backend backend = Backend.fromFile(System.getProperty("backend.seed", "stubs/backend/seed"))
                .start(Integer.getInteger("backend.port", 0));
        System.setProperty("api.base_url", backend.url());
        System.setProperty("start.script", script.isEmpty() ? "wait\nprint" : script);
        Result result = new JUnitCore().run(Session.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("failed: " + failure.getMessage());
            System.out.println(failure.getTrace());
        }
        backend.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
