#include <stdio.h>

int main(void) {
    int a[] = {3, 1, 4, 1, 5};
    int sum = 0;
    for (int i = 0; i < 5; i++)
        sum += a[i];
    printf("Sum = %d\n", sum);
    return 0;
}
