/*
 * Three parallel static tables describe the status categories: entry i in each array gives the
 * label, icon and feed address of category i.
 */
package com.lantelix.status;

public class ArrayExtra {
    /**
     * Category labels, one per entry, in the same order as imageId and hiturl.
     */
    public static  String[] web = {
            "motivational status",
            "Sad Status",
            "Romantic Status",
            "attitude Status",
            "Break up Status",
            "Funny Meme"
    } ;

    public static int[] imageId = {
             R.drawable.moti,
            R.drawable.sad,
            R.drawable.romantic,
            R.drawable.attitude,
            R.drawable.breakup,
            R.drawable.santa
    };

    /**
     * Remote feed addresses; adding a category means appending to all three arrays at the same
     * index.
     */
    public static  String[] hiturl = {
            "http://content.example/status/Motivational.php",
            "http://content.example/status/Sad.php",
            "http://content.example/status/Romance.php",
            "http://content.example/status/Attitude.php",
            "http://content.example/status/Brokenheart.php",
            "http://content.example/status/Joke.php"
    } ;
}
