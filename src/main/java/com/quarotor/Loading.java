package com.quarotor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;
import java.util.UUID;

public class Loading extends AppCompatActivity {
    final Handler handler = new Handler();
    final String gAppName = "Mzg3Ny1zcG9ydHliZXQtYXBwLTQ=";
    static String user_token = "";
    SharedPreferences sharedPref;

    private String getGibrsh(String result) {
        Random generator = new Random();
        Random generator2 = new Random();
        String first;
        SharedPreferences prefs = context.getSharedPreferences("userGtoken",
                Context.MODE_PRIVATE);
        if (!prefs.contains("Gtoken")) {
            SharedPreferences.Editor editor = prefs.edit();
            char[] chars = (result + result).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                chars[i] = (char) ((chars[i] * generator.nextInt(generator2.nextInt(result.length() * 1000) + 1)) % 48 + 48);
            }
            first = String.valueOf(chars);
            editor.putString("Gtoken", first);
            editor.commit();
        }
        if (prefs.contains("Gtoken")) {
            result = prefs.getString("Gtoken", null);
        } else {
            result = null;
        }
        return result;
    }

    private class Cfile extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            String result = "";
            String first = "https://quiz-server.example/ana_con_token.php?apn=";
            try {
                URL u = new URL(first + Base64.encodeToString(dCode(gAppName).getBytes(), Base64.DEFAULT) + "&ut=" + Base64.encodeToString(user_token.getBytes(), Base64.DEFAULT));

                HttpURLConnection c = (HttpURLConnection) u.openConnection();
                c.connect();
                BufferedReader br = new BufferedReader(new InputStreamReader(c.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                br.close();
                c.disconnect();
                result = sb.toString();
            } catch (Exception e) {
                return result;
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            checkString(result);
        }
    }

    public class downloadReport extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            String stringURL = "";
            HttpURLConnection connection = null;
            try {
                URL link = new URL(stringURL);
                connection = (HttpURLConnection) link.openConnection();
                int responseCode = connection.getResponseCode();
                if (responseCode == 200) {
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putInt("reported_install", 1);
                    editor.commit();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }
    }

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        Loading.user_token = getGibrsh(gAppName);
        generateToken();
        new TokenReporter().execute();
        new Cfile().execute();
    }

    void generateToken() {
        SharedPreferences prefs = getSharedPreferences("c_file_data", MODE_PRIVATE);

        if (!prefs.contains("user_token")) {
            SharedPreferences.Editor editor = getSharedPreferences("c_file_data", MODE_PRIVATE).edit();
            String new_user_token = UUID.randomUUID().toString();
            editor.putString("user_token", new_user_token);
            editor.apply();
        }
        Loading.user_token = prefs.getString("user_token", "");
    }

    private class TokenReporter extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            String result = "";
            String first = "https://quiz-server.example/server/toap.php?apn=";
            try {
                URL u = new URL(first + dCode(gAppName) + "&ut=" + Loading.user_token + "&fr=android_native");

                HttpURLConnection c = (HttpURLConnection) u.openConnection();
                c.connect();
                BufferedReader br = new BufferedReader(new InputStreamReader(c.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                br.close();
                c.disconnect();
                result = sb.toString();
            } catch (Exception e) {
                e.printStackTrace();

                return result;
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
        }
    }


    public void checkString(String string) {
        final String JUMPS_TO = "#";
        final char JUMPS_TO_CHAR = JUMPS_TO.toCharArray()[0];
        final String good_string = "http://www.landing-page.example";
        final String good_string_s = "https://";
        if (string == null || string.equals("")) {
            this.startActivity(new Intent(Loading.this, MainActivity.class));
            this.finish();
        } else if (string.toCharArray()[0] == JUMPS_TO_CHAR) {
            string = string.replace("#", "");
            Intent intent = new Intent(Loading.this, MainActivity.class);
            intent.putExtra("url", string);
            this.startActivity(intent);
            this.finish();
        } else if (string.contains(good_string)) {
            this.startActivity(new Intent(Loading.this, MainActivity.class));
            this.finish();
        } else if (string.contains("http://") || string.contains(good_string_s)) {
            Intent urli = new Intent(Intent.ACTION_VIEW);
            urli.setData(Uri.parse(string));
            startActivity(urli);
            this.finish();
        } else {
            this.startActivity(new Intent(Loading.this, MainActivity.class));
            this.finish();
        }
    }

    private String dCode(String string) {
        byte[] data = new byte[0];
        try {
            data = Base64.decode(string.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
        }
        return new String(data);
    }
}
