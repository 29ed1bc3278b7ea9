#include <ctype.h>
#include <stdio.h>

int main(void) {
    const char *line = "int a = b + 42;";
    int tokens = 0;
    for (const char *p = line; *p; p++)
        if (!isspace((unsigned char) *p) && (p == line || isspace((unsigned char) p[-1])))
            tokens++;
    printf("Tokens: %d\n", tokens);
    return 0;
}
