/*
 * Counts each word of a fixed sentence; the TreeMap prints keys sorted, giving {be=2, not=1, or=1,
 * to=2}.
 */
import java.util.Map;
import java.util.TreeMap;

public class WordCount {
    public static void main(String[] args) {
        Map<String, Integer> counts = new TreeMap<>();
        for (String word : "to be or not to be".split(" "))
            counts.merge(word, 1, Integer::sum);
        System.out.println(counts);
    }
}
