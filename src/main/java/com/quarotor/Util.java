/*
 * Holds quiz state shared by the activity and the fragments in static fields: the parsed question
 * table, the question count, the 1-based current question and the 0-based answer array.
 * readLine(String, Context) must run first, since it fills the table and sets the count;
 * resetUserAnswer then sizes the answer array from that count. Fragments read the current question
 * and the table when their views are created, so setCurrentQuestion must be called before a
 * fragment is committed.
 */
package com.quarotor;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class Util {
    /**
     * Stays 10 until setMaxQ runs; readLine(String, Context) sets it to the number of blocks read.
     */
    private static int MAX_QUESTION = 10;
    /**
     * Null until a readLine call. Row 0 is the text before the first marker, so questions are rows
     * 1..MAX_QUESTION.
     */
    private static String[][] arrReturn;
    /**
     * 1-based, matching the table row of the question shown.
     */
    private static int currentQuestion = 1;
    public static String state = "main";
    /**
     * Asset file name that MainActivityQuiz passes to readLine(String, Context).
     */
    public static String type = "baskteball.txt";
    public static String privacyPolicy = "https://privacy.example/policy";
    /**
     * 0-based, with one slot per question. It is null until resetUserAnswer runs.
     */
    private static int [] userAnswer;

    public static void setMaxQ(int size){
        MAX_QUESTION = size;
    }

    public static int getCurrentQuestion(){
        return currentQuestion;
    }

    public static void setCurrentQuestion(int current){
        currentQuestion = current;
    }

    public static int getMaxQuestion() {
        return MAX_QUESTION;
    }

    public static String [][] getArrReturn(){
        return arrReturn;
    }

    public static int [] getUserAnswer (){
        return userAnswer;
    }

    /**
     * Replaces the array, so every slot starts at 0; a later change of MAX_QUESTION does not
     * resize it.
     */
    public static void resetUserAnswer(){
        userAnswer = new int[MAX_QUESTION];
    }

    public static void setUserAnswer(int answer, int index){
        // index is 0-based. This throws if the array was never reset or index is outside
        // 0..MAX_QUESTION-1.
        userAnswer[index] = answer;
    }

    public static String[][] readLine(){
        String all = "block1#How many numbers are on a keno board?#80#50#100#70#1#null#71% of players have answered correctly." +
                "block1#In poker, four Aces beat a straight flush.#True#False#null#null#2#null#72% of players have answered correctly." +
                "block1#In roulette, when playing a wheel with a '0' and a '00', you place your bet on a number. What are the payoffs if the ball lands on your number?#38 to 1#35 to 1#40 to 1#39 to 1#2#null#56% of players have answered correctly." +
                "block1#If you happen to win $1,200.00 or more on a slot machine, what must the casino do to comply with the law?#Offer you a free night stay if you happen to be staying at the hotel and casino where you won the mo#Report the winnings to the IRS.#Shake your hand.#Take your picture next to the slot machine where you have just won.#2#Anytime you win over $1,199.99, the casino is required by law to report the amount. You have the option of paying taxes on this amount, unless you live outside the United States, then they grab their portion up front.#94% of players have answered correctly." +
                "block1#When you are playing blackjack and you receive a natural, or blackjack, what payoff will you generally receive?#3 to 2.#Even money.#2 to 1.#Depends on how much money you wagered.#1#null#54% of players have answered correctly." +
                "block1#Spanish 21 is a form of blackjack played with six decks of cards. However, when you play Spanish 21, you will find________.#tens (10s) are missing#you are not allowed to double-down#there are no aces#you cannot split any cards#1#null#38% of players have answered correctly." +
                "block1#You are NOT allowed to tip or place a bet for the dealers when you are gambling at a table game.#True#False#null#null#2#You should occasionally tip or place a bet down for the dealer, especially if you are on a winning streak.#77% of players have answered correctly." +
                "block1#Craps! When you are going to be rolling the dice on the come-out roll, what numbers do you have to roll to establish the point?#4,5,6,8,9, or 10#2,3, or 12#7 or 11#any odd number#1#null#65% of players have answered correctly." +
                "block1#Is it possible to predict when a slot machine is going to hit a jackpot?#Yes#No#null#null#2#Slot machines are completely random. You can spend hours playing one slot machine and not win anything, or just drop in a couple of coins and win a jackpot. If you are able to predict when a slot machine is going to hit, please give me a call.#90% of players have answered correctly." +
                "block1#When playing Pai Gow Poker, how many cards do you receive from the dealer?#2#5#7#3#3#null#41% of players have answered correctly.";

        // The string starts with the marker, so element 0 is empty and each later element is one
        // question.
        String[] threeLines = all.split("block1");

        String[][] info = new String [threeLines.length][]; //[line][word]

        for (int i = 0; i < threeLines.length; i++){
            // Each block begins with #, so field 0 is empty; field 1 is the question, 2-5 are the
            // options with the word null for a missing one, and 6 is the correct option number.
            info[i] = threeLines[i].split("#");
        }

        for (int i = 0; i < info.length; i++){
            Log.e("test line " + i, "----------------" + i + "--------------");
            for (int j = 0; j < info[i].length; j++){
                Log.e("test " + j, info[i][j]);
            }
        }

        // This version does not call setMaxQ, so MAX_QUESTION keeps its previous value.
        arrReturn = info;
        return info;
    }

    public static String[][] readLine(String typeOfQ, Context context){
        //holds the whole text of the file (typeOfQ in the folder assets)
        String data = "";
        Log.e("get file", "---------------------------------- GET FROM FILE: " + typeOfQ + " -------------------------------------------------");

        //try to read the file
        try {
            //create a connect to assets
            BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open(typeOfQ)));
            String line;
            while ((line = in.readLine()) != null){ //check if in file still have a string
                // Drops one trailing space per line. Lines are joined with no separator, so a
                // block or a field may continue across lines.
                if (line.endsWith(" ")) {
                    line = line.substring(0, line.length() - 1);
                }
                data +=line;
            }
            in.close();
            Log.e("IOE ", data);
        }catch (IOException e){
            //print error in log
            Log.e("IOException", " " + e.getMessage());
        }

        // If the read failed, data is empty and the split yields one element, so MAX_QUESTION
        // becomes 0.
        String [] threeLines = data.split("block1"); //split all by block1 it's mean how many block's = how many questions

        String [][] info = new String [threeLines.length][]; //[line][word]

        // Minus one skips element 0, the text before the first marker: "block1#Q#...block1#Q#..."
        // splits into 3 elements, giving a count of 2.
        setMaxQ(threeLines.length - 1);

        for (int i = 0; i < threeLines.length; i++){
            info[i] = threeLines[i].split("#");
        }

        for (int i = 0; i < info.length; i++){
            Log.e("test line " + i, "----------------" + i + "--------------");
            for (int j = 0; j < info[i].length; j++){
                Log.e("test " + j, info[i][j]);
            }
        }

        arrReturn = info;
        return info;
    }

}
