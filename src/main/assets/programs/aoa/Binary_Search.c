#include <stdio.h>

int binary_search(int a[], int n, int key) {
    int low = 0, high = n - 1;
    while (low <= high) {
        int mid = (low + high) / 2;
        if (a[mid] == key) return mid;
        if (a[mid] < key) low = mid + 1;
        else high = mid - 1;
    }
    return -1;
}

int main(void) {
    int a[] = {2, 4, 6, 8, 10};
    printf("%d\n", binary_search(a, 5, 8));
    return 0;
}
