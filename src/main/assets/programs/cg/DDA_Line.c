#include <stdio.h>
#include <stdlib.h>

int main(void) {
    int x1 = 0, y1 = 0, x2 = 8, y2 = 4;
    int dx = x2 - x1, dy = y2 - y1;
    int steps = abs(dx) > abs(dy) ? abs(dx) : abs(dy);
    float x = x1, y = y1;
    for (int i = 0; i <= steps; i++) {
        printf("(%.0f, %.0f)\n", x, y);
        x += (float) dx / steps;
        y += (float) dy / steps;
    }
    return 0;
}
