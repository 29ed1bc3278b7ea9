values <- c(3, 1, 4, 1, 5)
print(mean(values))
