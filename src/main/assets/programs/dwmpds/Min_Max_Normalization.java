/**
 * Rescales fixed data to 0–1 as (value − min) / (max − min), so 20 prints 0.333….
 */
public class MinMaxNormalization {
    public static void main(String[] args) {
        double[] data = {10, 20, 30, 40};
        double min = 10, max = 40;
        for (double value : data)
            System.out.println((value - min) / (max - min));
    }
}
