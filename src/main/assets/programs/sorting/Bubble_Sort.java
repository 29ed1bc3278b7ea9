/**
 * Bubble-sorts a fixed array ascending, each pass i settling the largest remaining value at the
 * end, then prints [1, 2, 4, 5, 8].
 */
public class BubbleSort {
    public static void main(String[] args) {
        int[] a = {5, 1, 4, 2, 8};
        for (int i = 0; i < a.length - 1; i++)
            for (int j = 0; j < a.length - 1 - i; j++)
                if (a[j] > a[j + 1]) {
                    int t = a[j];
                    a[j] = a[j + 1];
                    a[j + 1] = t;
                }
        System.out.println(java.util.Arrays.toString(a));
    }
}
