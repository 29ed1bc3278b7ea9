#include <stdio.h>

int main(void) {
    int burst[] = {5, 3, 8};
    int wait = 0, total = 0;
    for (int i = 0; i < 3; i++) {
        printf("P%d waits %d\n", i + 1, wait);
        total += wait;
        wait += burst[i];
    }
    printf("Average wait: %.2f\n", total / 3.0);
    return 0;
}
