#include <stdio.h>

int f(int x) { return -(x - 7) * (x - 7) + 49; }

int main(void) {
    int x = 0;
    while (f(x + 1) > f(x))
        x++;
    printf("Peak at x = %d, f = %d\n", x, f(x));
    return 0;
}
