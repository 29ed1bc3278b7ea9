#include <stdio.h>
#define MAX 10

int stack[MAX], top = -1;

void push(int x) { if (top < MAX - 1) stack[++top] = x; }
int pop(void) { return top >= 0 ? stack[top--] : -1; }

int main(void) {
    push(1);
    push(2);
    printf("%d\n", pop());
    printf("%d\n", pop());
    return 0;
}
