#include <stdio.h>

int main(void) {
    char text[] = "attack at dawn";
    int key = 3;
    for (int i = 0; text[i]; i++)
        if (text[i] >= 'a' && text[i] <= 'z')
            text[i] = 'a' + (text[i] - 'a' + key) % 26;
    printf("%s\n", text);
    return 0;
}
